/*
 * Empty type with only a no-argument constructor, carrying no data.
 */
package cn.symedor.brivirel.newsolution.entity.conversion;

public class RepUpdateTopAndMute {

    public RepUpdateTopAndMute() {
    }

}
