package cn.symedor.brivirel.newsolution.entity.loginbean;

import lombok.Data;

/**
 * The signed-in user as the login reply (contacter/login) gives it.
 */
@Data
public class LoginRepClientItem {
    private int clientID;
    private String loginName;
    private String userName;
    private String huanxinPwd;
    private int status;
    private int sex;
    private int age;
    private String img;
    private String province;
    private String city;
    private String district;
    private String companyName;
    private String tradeName;
    private String mainGroupID;
}
