package com.jalvaren;

/**
 * The lock splash's presenter: SplashActivity itself times the close, so it adds nothing.
 */
public class LaunchPresenter extends BasePresenter<LaunchPage> {

    public LaunchPresenter(HostActivity host) {
        // Only hands the host on; this presenter adds no behaviour of its own.
        super(host);
    }
}
