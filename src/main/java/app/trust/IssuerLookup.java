package app.trust;

import java.security.cert.X509Certificate;

/**
 * Finds the CA certificate that issued a certificate, or null when none is known.
 */
public interface IssuerLookup {
  X509Certificate findIssuer(X509Certificate cert);
}
