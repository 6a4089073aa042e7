/*
 * Declares an empty interface in the common package; it has no members.
 */
package com.ka.question.common

interface Constant
