/*
 * Builds a MessagePresenter for Dagger injection from five providers: the API client, message
 * storage, user storage, the view and the Activity. The constructor only stores the providers.
 * Each get() call then asks every provider for a value and passes the five values to the presenter
 * constructor in a fixed order, so every call creates a new MessagePresenter.
 */
package cn.symedor.brivirel.newsolution.ui.messagelist;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.components.storage.MessageDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
   private final Provider<SymeDorZuesApi> symeDorZuesApiProvider;
   private final Provider<MessageDataStorage> messageDataStorageProvider;
   private final Provider<UserStorage> userStorageProvider;
   private final Provider<MessageContract.View> viewProvider;
   private final Provider<Activity> activityProvider;

   public MessagePresenter_Factory(Provider<SymeDorZuesApi> symeDorZuesApiProvider, Provider<MessageDataStorage> messageDataStorageProvider, Provider<UserStorage> userStorageProvider, Provider<MessageContract.View> viewProvider, Provider<Activity> activityProvider) {
      this.symeDorZuesApiProvider = symeDorZuesApiProvider;
      this.messageDataStorageProvider = messageDataStorageProvider;
      this.userStorageProvider = userStorageProvider;
      this.viewProvider = viewProvider;
      this.activityProvider = activityProvider;
   }

   @Override
   public MessagePresenter get() {
      // Arguments go in the order of the MessagePresenter constructor: API, message storage, user
      // storage, view, activity. The providers are resolved here on each call, not when the
      // factory is built.
      return new MessagePresenter(this.symeDorZuesApiProvider.get(), this.messageDataStorageProvider.get(), this.userStorageProvider.get(), this.viewProvider.get(), this.activityProvider.get());
   }

   /**
    * Does the same as the constructor; the differently named parameters map one-to-one, in the
    * same order, onto the five providers.
    */
   public static Factory<MessagePresenter> create(Provider<SymeDorZuesApi> apiProvider, Provider<MessageDataStorage> storageProvider, Provider<UserStorage> userProvider, Provider<MessageContract.View> viewProvider, Provider<Activity> activityProvider) {
      return new MessagePresenter_Factory(apiProvider, storageProvider, userProvider, viewProvider, activityProvider);
   }
}
