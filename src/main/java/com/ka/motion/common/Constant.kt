/*
 * Declares a Constant interface that has no members at all.
 */
package com.ka.motion.common

interface Constant {
}
