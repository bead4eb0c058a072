/*
 * Plain data holder for withdrawal check details: two amounts kept as strings and an integer
 * exchange flag, each with a getter and setter.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

public class WithdrawCheckInfoBean {
    /**
     * Both amounts are strings, so a caller that needs numbers must parse them first.
     */
    private String accountAmount;        //Depositable
    private String exchangeAmount;      //Amount for exchange
    private int exchange;                  //1:Able to exchange

    public String getAccountAmount() {return accountAmount;}
    public void setAccountAmount(String accountAmount) {this.accountAmount = accountAmount;}
    public String getExchangeAmount() {return exchangeAmount;}
    public void setExchangeAmount(String exchangeAmount) {this.exchangeAmount = exchangeAmount;}
    public int getExchange() {return exchange;}
    public void setExchange(int exchange) {this.exchange = exchange;}
}
