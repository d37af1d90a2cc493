/*
 * Resolves which of a fixed set of CA certificates signed a given certificate. Several CAs may
 * share one subject name. Each name therefore maps to a set, and the candidates are tried in the
 * order the constructor received them. A lookup returns null either when no CA has a matching name
 * or when none of them verifies the signature.
 */
package app.trust;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * An IssuerLookup over a fixed set of CA certs, indexed by subject.
 * Matches on subject/issuer equality, then verifies the signature.
 */
public final class IssuerCertIndex implements IssuerLookup {
  /**
   * Keys are CA subject names, which findIssuer matches against the checked certificate's issuer
   * name.
   */
  private final Map<X500Principal, Set<X509Certificate>> certsByIssuer;

  public IssuerCertIndex(X509Certificate... caCerts){
    Intrinsics.checkNotNullParameter(caCerts, "caCerts");
    Map<X500Principal, Set<X509Certificate>> index = new LinkedHashMap<>();
    for(X509Certificate caCert : caCerts){
      final X500Principal subject = caCert.getSubjectX500Principal();
      Intrinsics.checkNotNullExpressionValue(subject, "caCert.subjectX500Principal");
      Set strings = index.get(subject);
      if(strings == null){
        index.put(subject,strings = new LinkedHashSet());
      }
      // Equal certificates collapse in the set, so passing the same CA twice keeps a single entry.
      strings.add(caCert);
    }
    this.certsByIssuer = index;
  }

  @Override
  public X509Certificate findIssuer(X509Certificate cert){
    Intrinsics.checkNotNullParameter(cert, "cert");
    X500Principal issuerName = cert.getIssuerX500Principal();
    Set<X509Certificate> candidates = this.certsByIssuer.get(issuerName);
    if(candidates == null){
      return null;
    }
    for(X509Certificate candidate : candidates){
      try{
        // verify throws when the key does not match the signature, so any exception moves on to
        // the next candidate. If every candidate fails, the loop ends and the method returns null.
        cert.verify(candidate.getPublicKey());
        return candidate;
      }catch( Exception e){
        // try next
      }
    }
    return null;
  }

  @Override
  public boolean equals(Object other){
    // Two indexes are equal when they map the same subject names to equal sets of certificates.
    return other == this || other instanceof IssuerCertIndex && ((IssuerCertIndex)other).certsByIssuer.equals(this.certsByIssuer);
  }

  public int hashCode(){
    return this.certsByIssuer.hashCode();
  }
}
