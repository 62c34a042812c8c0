package webtrc.ss;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes the stream ciphers of the device sockets, shadowsocks style: "aes-128-cfb" is AES-128 in
 * CFB mode with a 128-bit segment, the key is EVP_BytesToKey (MD5, no salt) of the password, which
 * for a 16-byte key is MD5 of its UTF-8 bytes, and the first encrypted message starts with a random
 * 16-byte IV. The password is the account's access token (AES_PWD).
 */
public final class CryptFactory {
    /** The access token of the signed-in account; null when nobody is signed in. */
    public static volatile String AES_PWD;

    private CryptFactory() {
    }

    /** A cipher keyed with AES_PWD. */
    public static ICrypt get(String name) {
        return get(name, AES_PWD);
    }

    /** A new cipher of the given kind for one connection, or null for a kind that is not known. */
    public static ICrypt get(String name, String password) {
        if (!"aes-128-cfb".equalsIgnoreCase(name)) {
            return null;
        }
        return new AesCfbCrypt(key(password == null ? "" : password));
    }

    static byte[] key(String password) {
        try {
            return MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static final class AesCfbCrypt implements ICrypt {
        static final int IV_LENGTH = 16;
        static final SecureRandom RANDOM = new SecureRandom();

        final Stream encryptor;
        final Stream decryptor;

        AesCfbCrypt(byte[] key) {
            this.encryptor = new Stream(key, true);
            this.decryptor = new Stream(key, false);
        }

        @Override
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

        @Override
        public synchronized byte[] decrypt(byte[] data) {
            int offset = 0;
            if (!decryptor.started) {
                // The IV may arrive split over several reads.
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
    }

    /** One direction of AES in CFB-128, usable byte by byte so messages need not fill blocks. */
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
