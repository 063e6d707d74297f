package com.dormevo.billing;

/**
 * Outcome of an in-app billing step: the response code of the store's billing service (0 is
 * success) or one of BillingHelper's own negative codes, with a message. The billing service
 * itself is not rebuilt here (see BillingHelper).
 */
public class IabResponse {
	private final int response;
	private final String message;

	public IabResponse(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return response == BillingHelper.RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResponse: " + message + " (response: " + response + ")";
	}
}
