/*
 * Supplies UpdateSingleDataContract.View by asking the module on each get(). The factory keeps no
 * cached value, so every call returns whatever the module returns, here its single stored view.
 */
package cn.symedor.brivirel.newsolution.ui.updatesingledata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateSingleDataPresenterModule_ProviderLoginContractViewFactory implements Factory<UpdateSingleDataContract.View> {
    private final UpdateSingleDataPresenterModule module;

    public UpdateSingleDataPresenterModule_ProviderLoginContractViewFactory(UpdateSingleDataPresenterModule module) {
        this.module = module;
    }

    @Override
    public UpdateSingleDataContract.View get() {
        // A null view throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.providerLoginContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UpdateSingleDataContract.View> create(UpdateSingleDataPresenterModule module) {
        return new UpdateSingleDataPresenterModule_ProviderLoginContractViewFactory(module);
    }
}
