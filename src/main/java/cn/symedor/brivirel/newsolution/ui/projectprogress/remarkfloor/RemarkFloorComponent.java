package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface RemarkFloorComponent {
  void inject(RemarkFloorActivity activity);

  void inject(RemarkFloorDetailActivity activity);

  void inject(CreateRemarkFloorActivity activity);
}
