/*
 * Response model that extends ReturnResponse with a replaceable list of QueueInfo entries; its
 * generated equals, hashCode and toString cover only queue_info_list.
 */
package com.oblevel.queqhospitalsolution.data.model

import java.util.ArrayList

data class QRCodeResponse(
    var queue_info_list: ArrayList<QueueInfo>
) : ReturnResponse()
