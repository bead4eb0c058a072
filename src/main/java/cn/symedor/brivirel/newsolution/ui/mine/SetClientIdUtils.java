/*
 * Prefixes a client id with "MM": "42" becomes "MM42", and a null id gives "MMnull".
 */
package cn.symedor.brivirel.newsolution.ui.mine;

public class SetClientIdUtils {
    public static String transformClientID(String clientId){
        StringBuilder idBuilder = new StringBuilder();
        String id= idBuilder
                .append("MM")
                .append(clientId).toString();
        return id;
    }
}
