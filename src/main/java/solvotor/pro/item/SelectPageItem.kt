/*
 * Gson-mapped page entry. SerializedName maps the snake_case fields, isQrcode and appendDeviceId
 * hold string flags such as "0", and the Kotlin defaults apply to constructor calls that leave
 * those fields out.
 */
package solvotor.pro.item

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SelectPageItem(
    val id: String,
    val title: String,
    val redirectType: String,
    val pageData: String,
    val iconName: String? = "link",
    val buttonColor: String? = "#6366F1",
    @SerializedName("target_screen")
    val targetScreen: String? = "dashboard",
    @SerializedName("is_qrcode")
    val isQrcode: String? = "0",
    @SerializedName("append_device_id")
    val appendDeviceId: String? = "0"
) : Serializable
