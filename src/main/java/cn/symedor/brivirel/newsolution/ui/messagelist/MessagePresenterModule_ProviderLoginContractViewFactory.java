/*
 * Supplies the MessageContract.View for Dagger injection by passing each get() call to
 * MessagePresenterModule.providerLoginContractView() and refusing a null result.
 */
package cn.symedor.brivirel.newsolution.ui.messagelist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagePresenterModule_ProviderLoginContractViewFactory implements Factory<MessageContract.View> {
   private final MessagePresenterModule module;

   public MessagePresenterModule_ProviderLoginContractViewFactory(MessagePresenterModule module) {
      this.module = module;
   }

   @Override
   public MessageContract.View get() {
      // checkNotNull throws a NullPointerException with this message if the module returns null,
      // so consumers never receive a null view.
      return Preconditions.checkNotNull(this.module.providerLoginContractView(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<MessageContract.View> create(MessagePresenterModule module) {
      return new MessagePresenterModule_ProviderLoginContractViewFactory(module);
   }
}
