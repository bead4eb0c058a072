package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;

public class SignInListBean implements Serializable {
}
