package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;

public class process implements Serializable {
}
