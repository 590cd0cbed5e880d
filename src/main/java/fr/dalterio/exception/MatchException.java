/*
 * Checked exception raised by the board and dart classes when a zone or score is invalid; it
 * carries an optional message and cause.
 */
package fr.dalterio.exception;

public class MatchException extends Exception {
	private static final long serialVersionUID = -2679743476006454716L;
	
	public MatchException() {
	}

	public MatchException(String detailMessage) {
		super(detailMessage);
	}

	public MatchException(Throwable throwable) {
		super(throwable);
	}

	public MatchException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
