/*
 * Dagger factory for the presenter. It holds providers for the network API, the view and the
 * activity. Each get call asks every provider once and passes the results, in that order, to the
 * injected constructor. Nothing here caches the result, so every call builds a new presenter, and
 * the static create method simply wraps the three providers.
 */
package cn.symedor.brivirel.newsolution.ui.approval.materialcreate;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApprovalCreatePresenter_Factory
		implements Factory<ApprovalCreatePresenter> {
	private final Provider<SymeDorApi> symeDorApiProvider;
	private final Provider<ApprovalCreateContract.View> approvalCreateViewProvider;
	private final Provider<Activity> activityProvider;

	public ApprovalCreatePresenter_Factory(
			Provider<SymeDorApi> symeDorApiProvider,
			Provider<ApprovalCreateContract.View> approvalCreateViewProvider,
			Provider<Activity> activityProvider) {
		this.symeDorApiProvider = symeDorApiProvider;
		this.approvalCreateViewProvider = approvalCreateViewProvider;
		this.activityProvider = activityProvider;
	}

	@Override
	public ApprovalCreatePresenter get() {
		return new ApprovalCreatePresenter(
				symeDorApiProvider.get(),
				approvalCreateViewProvider.get(),
				activityProvider.get());
	}

	public static Factory<ApprovalCreatePresenter> create(
			Provider<SymeDorApi> symeDorApiProvider,
			Provider<ApprovalCreateContract.View> approvalCreateViewProvider,
			Provider<Activity> activityProvider) {
		return new ApprovalCreatePresenter_Factory(
				symeDorApiProvider,
				approvalCreateViewProvider,
				activityProvider);
	}
}
