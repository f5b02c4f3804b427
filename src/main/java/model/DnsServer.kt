package model

/**
 * One row of dns_servers: server is the host given to Private DNS, label the name shown for it.
 * A new server has id 0 until it is inserted.
 */
data class DnsServer(
    val id: Int,
    val server: String,
    val label: String,
    val enabled: Boolean,
    val sortOrder: Int?
)
