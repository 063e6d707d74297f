package com.dormevo.billing;

/**
 * Exception thrown when something went wrong with in-app billing. An IabException has an associated
 * IabResponse (an error). To determine what the problem was, call getResult() which gives you the IabResponse
 * object.
 */
public class IabException extends Exception {
	IabResponse result;

	/**
	 * A null cause means no chained exception.
	 */
	public IabException(IabResponse r) {
		this(r, null);
	}

	public IabResponse getResult() {
		return result;
	}

	public IabException(int response, String message) {
		this(new IabResponse(response, message));
	}

	public IabException(IabResponse r, Exception cause) {
		// r must not be null: its message is read here, before result is assigned.
		super(r.getMessage(), cause);
		result = r;
	}

	public IabException(int response, String message, Exception cause) {
		this(new IabResponse(response, message), cause);
	}
}
