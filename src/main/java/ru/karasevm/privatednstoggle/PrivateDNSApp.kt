/*
 * Builds the app's one repository, with its DAO and database, on first access and reuses it
 * afterwards.
 */
package ru.karasevm.privatednstoggle

import android.app.Application
import app.dnsserver.DnsServerDao_Impl
import app.dnsserver.DnsServerRepository
import ru.karasevm.privatednstoggle.data.database.DnsServerRoomDatabase_Impl

class PrivateDNSApp : Application() {
    val repository by lazy { DnsServerRepository(DnsServerDao_Impl(DnsServerRoomDatabase_Impl(this))) }
}
