/*
 * Declares no methods, so implementing it only marks a type.
 */
package cn.symedor.brivirel.newsolution.base;

public interface ILoadingParamView {
}
