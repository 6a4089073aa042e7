/*
 * Declares an empty interface with no members, so it holds no constants.
 */
package com.ka.ble.common

interface Constant
