/*
 * Serializable name/id item whose nullable department list nests further items.
 */
package com.ka.baselib.entity

import java.io.Serializable

class ItemEntity(var name: String = "", var id: String = "", var valueStart: String = "", var department: List<ItemEntity>? = arrayListOf()) : Serializable
