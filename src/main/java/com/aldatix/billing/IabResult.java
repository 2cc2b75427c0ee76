package com.aldatix.billing;

/**
 * Wraps a billing response code with a readable message. Only code 0 counts as success; every
 * other code is a failure.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    /**
     * Constructor.
     *
     * @param response The response code.
     * @param message A human-readable description or error code.
     */
    public IabResult(int response, String message) {
        mResponse = response;

        // A null, empty or whitespace-only message falls back to the bare response description.
        // Otherwise the description is appended in parentheses.
        if (message != null && message.trim().length() != 0)
            mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";

        else
            mMessage = IabHelper.getResponseDesc(response);
    }

    /**
     * Returns the response code.
     *
     * @return Response code.
     */
    public int getResponse() { return mResponse; }

    /**
     * Returns the message describing this result.
     *
     * @return Message describing this result.
     */
    public String getMessage() { return mMessage; }

    /**
     * Indicates whether a request was successful.
     *
     * @return <code>true</code> if the request was successful, or <code>false</code> otherwise.
     */
    public boolean isSuccess() { return mResponse == 0; }

    /**
     * Indicates whether a request failed.
     *
     * @return <code>true</code> if the request failed, or <code>false</code> otherwise.
     */
    public boolean isFailure() { return !this.isSuccess(); }

    @Override
    public String toString() { return "IabResult: " + getMessage(); }
}
