/*
 * Three possible outcomes of a permission lookup: granted, denied or not found.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.runtimepermissions;

/**
 * Holds all available statuses of permissions
 */
enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
