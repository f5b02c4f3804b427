package app.dnsserver;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;

import kotlin.jvm.internal.Intrinsics;

public final class DnsServerViewModelFactory implements d0_2 {
    public final DnsServerRepository repository;

    public DnsServerViewModelFactory(DnsServerRepository dnsServerRepository) {
        Intrinsics.checkNotNullParameter(dnsServerRepository, "dnsServerRepository");
        this.repository = dnsServerRepository;
    }

    /**
     * Accepts DnsServerViewModel or any supertype of it; any other class throws. Each call builds
     * a new view model over the same repository.
     */
    @Override
    public final b0_2 b(Class cls) {
        if (cls.isAssignableFrom(DnsServerViewModel.class)) {
            return new DnsServerViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
