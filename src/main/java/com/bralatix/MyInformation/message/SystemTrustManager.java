/*
 * X509TrustManager that passes every check to the platform's default trust manager, which is built
 * from the system trust store. The constructor keeps the first X509 manager offered by the default
 * factory. If none is found or the factory fails, the delegate stays null. In that case both
 * client and server checks throw CertificateException and no issuers are reported.
 */
package com.bralatix.MyInformation.message;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认信任库校验证书
 */
final class SystemTrustManager implements X509TrustManager {
    private final X509TrustManager delegate;

    SystemTrustManager() {
        X509TrustManager found = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    // Only the first X509 manager is kept, and any later ones are ignored.
                    break;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // Assigned once, so a failed lookup stays failed for the life of this object.
        delegate = found;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        if (delegate == null) {
            throw new CertificateException("No system trust manager");
        }
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] argo, String authType)
            throws CertificateException {
        if (delegate == null) {
            throw new CertificateException("No system trust manager");
        }
        delegate.checkServerTrusted(argo, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Reports an empty array instead of null when there is no delegate.
        return delegate != null ? delegate.getAcceptedIssuers() : new X509Certificate[0];
    }
}
