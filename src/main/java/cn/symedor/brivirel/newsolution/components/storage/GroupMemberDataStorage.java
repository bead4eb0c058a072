/*
 * Declares an empty storage class with no fields or methods.
 */
package cn.symedor.brivirel.newsolution.components.storage;

public class GroupMemberDataStorage {
}
