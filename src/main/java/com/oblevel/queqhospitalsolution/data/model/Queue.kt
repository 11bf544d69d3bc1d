/*
 * Holds a queue entry's number, place, status and wait count as a Serializable.
 */
package com.oblevel.queqhospitalsolution.data.model

import java.io.Serializable

/**
 * Nullable fields default to empty text or list; only error_code and queue_number_text are
 * mutable.
 */
data class Queue(
    var error_code: String,
    var queue_number_text: String? = "",
    val room_name: String? = "",
    val station_name: String? = "",
    val status_name: String,
    val success: Boolean,
    val stations: ArrayList<String>? = arrayListOf(),
    val create_date: String? = "",
    val create_time: String? = "",
    val json_response: String,
    val status: Int,
    val queue_waiting: Int,
    val qrCode: String) : Serializable
