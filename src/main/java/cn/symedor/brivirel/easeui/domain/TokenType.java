/*
 * Token kinds that Parser compares token.type against; package-private, so only this package can
 * use it.
 */
package cn.symedor.brivirel.easeui.domain;

enum TokenType { ObjectStart,
                 ObjectEnd,
                 ArrayStart,
                 ArrayEnd,
                 String,
                 Number,
                 Boolean,
                 Null,
                 Comma,
                 Colon
               };
