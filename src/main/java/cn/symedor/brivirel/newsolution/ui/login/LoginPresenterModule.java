package cn.symedor.brivirel.newsolution.ui.login;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the login screen's view to the Dagger graph, so its presenter receives it by injection.
 */
@Module
public class LoginPresenterModule {

    private final LoginContract.View mView;

    public LoginPresenterModule(LoginContract.View view) {
        mView = view;
    }

    @Provides
    LoginContract.View providerLoginContractView() {
        return mView;
    }
}
