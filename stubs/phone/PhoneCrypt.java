/*
 * Stand-in for the remote phone's side of the app's "aes-128-cfb" stream cipher (the app's
 * webtrc.ss.CryptFactory/ICrypt), used by PhoneServer on every TCP pipe. Shadowsocks style:
 * the 16-byte key is EVP_BytesToKey(MD5) of the password (for a 16-byte key that is MD5 of its
 * UTF-8 bytes), the first encrypt output starts with a random 16-byte IV, the decryptor takes its
 * IV from the first 16 bytes it is given, and both directions keep their CFB-128 state across
 * calls, so one object carries a whole connection in each direction.
 */
package phone;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class PhoneCrypt {
    static final int IV_LENGTH = 16;
    static final SecureRandom RANDOM = new SecureRandom();

    private final Stream encryptor;
    private final Stream decryptor;

    public PhoneCrypt(String password) {
        byte[] key = key(password);
        this.encryptor = new Stream(key, true);
        this.decryptor = new Stream(key, false);
    }

    /** EVP_BytesToKey with MD5 and no salt, cut to 16 bytes: MD5(password). */
    public static byte[] key(String password) {
        try {
            return MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first call returns the IV followed by the ciphertext; later calls continue the stream. */
    public synchronized byte[] encrypt(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + IV_LENGTH);
        if (!encryptor.started) {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            encryptor.begin(iv);
            out.write(iv, 0, IV_LENGTH);
        }
        byte[] body = encryptor.process(data, 0, data.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    /** Takes the IV from the first 16 bytes received (they may come over several calls). */
    public synchronized byte[] decrypt(byte[] data) {
        int offset = 0;
        if (!decryptor.started) {
            while (offset < data.length && decryptor.ivFill < IV_LENGTH) {
                decryptor.register[decryptor.ivFill++] = data[offset++];
            }
            if (decryptor.ivFill < IV_LENGTH) {
                return new byte[0];
            }
            decryptor.begin(decryptor.register.clone());
        }
        return decryptor.process(data, offset, data.length - offset);
    }

    /** One direction of AES-128 in CFB mode with a 128-bit segment, usable byte by byte. */
    static final class Stream {
        final Cipher aes;
        final boolean encrypting;
        final byte[] register = new byte[16];
        final byte[] keystream = new byte[16];
        int position;
        int ivFill;
        boolean started;

        Stream(byte[] key, boolean encrypting) {
            this.encrypting = encrypting;
            try {
                aes = Cipher.getInstance("AES/ECB/NoPadding");
                aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        void begin(byte[] iv) {
            System.arraycopy(iv, 0, register, 0, 16);
            refill();
            started = true;
        }

        void refill() {
            try {
                aes.doFinal(register, 0, 16, keystream, 0);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            position = 0;
        }

        byte[] process(byte[] data, int offset, int length) {
            byte[] out = new byte[length];
            for (int i = 0; i < length; i++) {
                byte in = data[offset + i];
                byte result = (byte) (in ^ keystream[position]);
                // The register takes the ciphertext byte in both directions.
                register[position] = encrypting ? result : in;
                out[i] = result;
                if (++position == 16) {
                    refill();
                }
            }
            return out;
        }
    }
}
