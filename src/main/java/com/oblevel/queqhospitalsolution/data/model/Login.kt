/*
 * Bundles user, hospital, station, room and token strings as a ReturnResponse subtype.
 */
package com.oblevel.queqhospitalsolution.data.model

/**
 * Only hospital_logo may be omitted, defaulting to empty.
 */
data class Login (
	var user_name: String,
	var hospital_name: String,
	var station_name: String,
	var room_name: String,
	var user_token: String,
	var hospital_logo: String? = "",
	var receipt_amount: String,
	var queue_number_type: String,
	var zone_links: String,
	var zone_links_api: String,
	var lang: String,
	var parameter: String) : ReturnResponse()
