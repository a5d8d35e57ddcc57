package com.jalvaren;

public class SignerProxy extends BaseProxy implements ReferrerSigner {
    private SignerStub delegate;

    public SignerProxy(BaseStub stub, SdkCore owner) {
        super(stub, owner);
        // A stub of any type other than SignerStub throws ClassCastException here.
        delegate = (SignerStub) stub;
    }

    /**
     * The same MethodId value is passed to send in ConfigLoader. The call goes straight to the
     * stub's sign.
     */
    @Override
    @MethodId(value = 1511860031L)
    public int fetchSignature(String referrer, long rts) throws ModelException {
        return delegate.sign(referrer, rts);
    }
}
