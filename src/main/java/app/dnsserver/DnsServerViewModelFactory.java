/*
 * Builds DnsServerViewModel instances for a ViewModelProvider and hands each one the repository
 * given here.
 */
package app.dnsserver;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class DnsServerViewModelFactory implements ViewModelProvider.Factory {
    public final DnsServerRepository repository;

    public DnsServerViewModelFactory(DnsServerRepository dnsServerRepository) {
        Intrinsics.checkNotNullParameter(dnsServerRepository, "dnsServerRepository");
        this.repository = dnsServerRepository;
    }

    @Override
    public final ViewModel create(Class cls) {
        // The check passes for DnsServerViewModel and for any of its supertypes, such as
        // ViewModel; any other class throws IllegalArgumentException.
        if (cls.isAssignableFrom(DnsServerViewModel.class)) {
            return new DnsServerViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
