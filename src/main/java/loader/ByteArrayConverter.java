/*
 * getType names the class that wrapBuffer produces from a byte array.
 */
package loader;

/**
 * Turns bytes into the data type a loader hands out.
 */
public interface ByteArrayConverter {
    Class getType();

    Object wrapBuffer(byte[] buffer);
}
