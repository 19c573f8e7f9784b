// Stand-in for the InvalidStateException that TalreZo names; no served package has it, so the mod jar carries this class.
package org.java_websocket.exceptions;

public class InvalidStateException extends RuntimeException {
    public InvalidStateException(String message) {
        super(message);
    }
}
