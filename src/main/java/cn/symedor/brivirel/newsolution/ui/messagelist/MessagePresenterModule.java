package cn.symedor.brivirel.newsolution.ui.messagelist;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the message list's view to the Dagger graph, so its presenter receives it by injection.
 */
@Module
public class MessagePresenterModule {

    private final MessageContract.View mView;

    public MessagePresenterModule(MessageContract.View view) {
        mView = view;
    }

    @Provides
    MessageContract.View providerLoginContractView() {
        return mView;
    }
}
