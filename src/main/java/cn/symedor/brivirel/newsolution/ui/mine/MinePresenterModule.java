package cn.symedor.brivirel.newsolution.ui.mine;

import dagger.Module;

/**
 * Module of the mine tab in MainComponent; the tab has no injected presenter, so it provides nothing.
 */
@Module
public class MinePresenterModule {
}
