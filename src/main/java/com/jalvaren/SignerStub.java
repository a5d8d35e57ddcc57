/*
 * Signs a referrer in four steps: it encrypts the text with a key from KeyProvider, posts it
 * through ReferrerRequestFactory, parses the response body into a SignResponse, and returns its
 * code.
 */
package com.jalvaren;

public class SignerStub extends BaseStub {
    private ReferrerRequestFactory api;

    public SignerStub(SdkCore owner, ReferrerRequestFactory requestFactory) {
        super(owner, requestFactory);
        api = requestFactory;
    }

    public int sign(String referrer, long rts) throws ModelException {
        // keySource is not declared in this class, so it comes from BaseStub.
        String encryptedData = CryptoUtil.encrypt(referrer, KeyProvider.getKey(keySource));
        HttpRequest request = api.createReferrerRequest(encryptedData, rts);
        // The request is sent only after the referrer has been encrypted, so the plain referrer is
        // never a parameter.
        byte[] responseBody = execute(request);
        SignResponse response = new SignResponse();
        response.parse(responseBody);

        return response.getCode();
    }

    @Override
    protected String getEndpoint() {
        return null;
    }
}
