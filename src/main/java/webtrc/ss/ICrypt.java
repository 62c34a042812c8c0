package webtrc.ss;

/**
 * One direction pair of a stream cipher for one connection. Each object keeps its state across
 * calls, so consecutive messages continue the same stream.
 */
public interface ICrypt {
    /** The first call returns the random IV followed by the ciphertext. */
    byte[] encrypt(byte[] data);

    /** Takes the IV from the first bytes received, then returns the plaintext. */
    byte[] decrypt(byte[] data);
}
