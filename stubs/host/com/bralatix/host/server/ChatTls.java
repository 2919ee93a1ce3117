package com.bralatix.host.server;

import com.bralatix.util.ApiUrls;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

/**
 * TLS of the chat socket stand-in. The app's chat client (MyInformation/message/SslSocketClient) connects
 * over TLS, checks the server's certificate against the system trust store and its host name with the
 * default HostnameVerifier. Here, as on a device that trusts the server's CA: a self-signed certificate
 * for ApiUrls.chatHost is made once per JVM, added to a copy of the JVM's own trust store (cacerts) that
 * becomes the JVM's default trust store, and the default HostnameVerifier checks the peer certificate's
 * subject alternative names (the plain JDK default refuses every host). Connections whose first byte is
 * not a TLS handshake (the plain game SocketClient) stay plain TCP.
 */
final class ChatTls {
  private static final String KEY = "bralatix.chat.tls";
  private static final char[] PASSWORD = "chat-stand-in".toCharArray();

  private ChatTls() {}

  /** The key and certificate of the stand-in, made once per JVM (shared by all Robolectric sandboxes). */
  static synchronized KeyStore keyStore() {
    Object made = System.getProperties().get(KEY);
    if (made instanceof KeyStore) return (KeyStore) made;
    try {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
      generator.initialize(2048);
      KeyPair pair = generator.generateKeyPair();
      X509Certificate cert = selfSigned(pair, ApiUrls.chatHost);
      KeyStore keys = KeyStore.getInstance("PKCS12");
      keys.load(null, null);
      keys.setKeyEntry("chat", pair.getPrivate(), PASSWORD, new Certificate[] {cert});
      trustForJvm(cert);
      System.getProperties().put(KEY, keys);
      return keys;
    } catch (GeneralSecurityException | IOException e) {
      throw new IllegalStateException("cannot make the chat socket's certificate", e);
    }
  }

  /** A self-signed X.509 v3 certificate naming the host (IP address or DNS name) in its subjectAltName. */
  private static X509Certificate selfSigned(KeyPair pair, String host) throws GeneralSecurityException, IOException {
    long now = System.currentTimeMillis();
    X500Name name = new X500Name("CN=" + host);
    AlgorithmIdentifier sha256WithRsa = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
    boolean ip = host.matches("[0-9.]+|.*:.*");
    GeneralNames san = new GeneralNames(new GeneralName(ip ? GeneralName.iPAddress : GeneralName.dNSName, host));
    V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
    tbs.setSerialNumber(new ASN1Integer(BigInteger.valueOf(now)));
    tbs.setIssuer(name);
    tbs.setSubject(name);
    tbs.setStartDate(new Time(new Date(now - 3600_000L)));
    tbs.setEndDate(new Time(new Date(now + 365L * 24 * 3600_000L)));
    tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()));
    tbs.setSignature(sha256WithRsa);
    tbs.setExtensions(new Extensions(new Extension(Extension.subjectAlternativeName, false, new DEROctetString(san))));
    TBSCertificate body = tbs.generateTBSCertificate();
    Signature signer = Signature.getInstance("SHA256withRSA");
    signer.initSign(pair.getPrivate());
    signer.update(body.getEncoded(ASN1Encoding.DER));
    ASN1EncodableVector cert = new ASN1EncodableVector();
    cert.add(body);
    cert.add(sha256WithRsa);
    cert.add(new DERBitString(signer.sign()));
    return (X509Certificate) CertificateFactory.getInstance("X.509")
        .generateCertificate(new ByteArrayInputStream(new DERSequence(cert).getEncoded(ASN1Encoding.DER)));
  }

  /** The JVM's default trust store becomes its cacerts plus this certificate; host names are checked by SAN. */
  private static void trustForJvm(X509Certificate cert) throws GeneralSecurityException, IOException {
    KeyStore trust = KeyStore.getInstance("PKCS12");
    trust.load(null, null);
    File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
    if (cacerts.isFile()) {
      KeyStore system = KeyStore.getInstance(KeyStore.getDefaultType());
      try (InputStream in = new FileInputStream(cacerts)) {
        system.load(in, null);
      }
      for (String alias : Collections.list(system.aliases())) {
        if (system.isCertificateEntry(alias)) trust.setCertificateEntry(alias, system.getCertificate(alias));
      }
    }
    trust.setCertificateEntry("bralatix-chat-stand-in", cert);
    File file = File.createTempFile("chat-trust", ".p12");
    file.deleteOnExit();
    try (OutputStream out = new FileOutputStream(file)) {
      trust.store(out, PASSWORD);
    }
    System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
    HttpsURLConnection.setDefaultHostnameVerifier(ChatTls::verifyHost);
  }

  /** The host is one of the peer certificate's subject alternative names (DNS name or IP address). */
  static boolean verifyHost(String host, SSLSession session) {
    try {
      Certificate[] chain = session.getPeerCertificates();
      if (chain.length == 0 || !(chain[0] instanceof X509Certificate)) return false;
      java.util.Collection<List<?>> names = ((X509Certificate) chain[0]).getSubjectAlternativeNames();
      if (names == null) return false;
      for (List<?> entry : names) {
        int type = (Integer) entry.get(0);
        if ((type == 2 || type == 7) && host.equalsIgnoreCase(String.valueOf(entry.get(1)))) return true;
      }
    } catch (Exception e) {
      return false;
    }
    return false;
  }

  private static SSLContext context;

  private static synchronized SSLContext context() throws GeneralSecurityException {
    if (context == null) {
      KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
      keys.init(keyStore(), PASSWORD);
      // The JVM's own TLS (under Robolectric Conscrypt, first provider: SunJSSE's NamedGroup cannot start behind it).
      SSLContext c = SSLContext.getInstance("TLS");
      c.init(keys.getKeyManagers(), null, null);
      // Robolectric puts Conscrypt first among the providers; the JDK's TLS classes would take its EC
      // parameters (no binary curves) and fail to load for good: they are loaded once without it.
      java.security.Provider first = java.security.Security.getProviders()[0];
      if (!"SUN".equals(first.getName())) {
        java.security.Security.removeProvider(first.getName());
        try {
          c.createSSLEngine();
        } finally {
          java.security.Security.insertProviderAt(first, 1);
        }
      }
      context = c;
    }
    return context;
  }

  /** The accepted connection as the app opened it: TLS when its first byte starts a handshake (0x16), else plain. */
  static ChatSocketServer.Client open(Socket raw) throws IOException {
    InputStream in = raw.getInputStream();
    int first = in.read();
    if (first < 0) throw new EOFException();
    byte[] consumed = {(byte) first};
    if (first != 0x16) return new ChatSocketServer.Client(raw, new SequenceInputStream(new ByteArrayInputStream(consumed), in));
    try {
      SSLSocket tls = (SSLSocket) context().getSocketFactory().createSocket(new Replayed(raw, consumed), null, raw.getPort(), true);
      tls.setUseClientMode(false);
      return new ChatSocketServer.Client(tls, tls.getInputStream());
    } catch (GeneralSecurityException e) {
      throw new IOException(e);
    }
  }

  /** The accepted socket with its first, already read byte put back in front (layered TLS reads through it). */
  private static final class Replayed extends Socket {
    private final Socket raw;
    private final InputStream in;

    Replayed(Socket raw, byte[] consumed) throws IOException {
      this.raw = raw;
      this.in = new SequenceInputStream(new ByteArrayInputStream(consumed), raw.getInputStream());
    }

    @Override public InputStream getInputStream() { return in; }
    @Override public OutputStream getOutputStream() throws IOException { return raw.getOutputStream(); }
    @Override public boolean isConnected() { return raw.isConnected(); }
    @Override public boolean isBound() { return raw.isBound(); }
    @Override public boolean isClosed() { return raw.isClosed(); }
    @Override public boolean isInputShutdown() { return raw.isInputShutdown(); }
    @Override public boolean isOutputShutdown() { return raw.isOutputShutdown(); }
    @Override public void shutdownInput() throws IOException { raw.shutdownInput(); }
    @Override public void shutdownOutput() throws IOException { raw.shutdownOutput(); }
    @Override public synchronized void close() throws IOException { raw.close(); }
    @Override public java.net.InetAddress getInetAddress() { return raw.getInetAddress(); }
    @Override public java.net.InetAddress getLocalAddress() { return raw.getLocalAddress(); }
    @Override public int getPort() { return raw.getPort(); }
    @Override public int getLocalPort() { return raw.getLocalPort(); }
    @Override public java.net.SocketAddress getRemoteSocketAddress() { return raw.getRemoteSocketAddress(); }
    @Override public java.net.SocketAddress getLocalSocketAddress() { return raw.getLocalSocketAddress(); }
    @Override public synchronized int getSoTimeout() throws java.net.SocketException { return raw.getSoTimeout(); }
    @Override public synchronized void setSoTimeout(int ms) throws java.net.SocketException { raw.setSoTimeout(ms); }
    @Override public boolean getTcpNoDelay() throws java.net.SocketException { return raw.getTcpNoDelay(); }
    @Override public void setTcpNoDelay(boolean on) throws java.net.SocketException { raw.setTcpNoDelay(on); }
    @Override public boolean getKeepAlive() throws java.net.SocketException { return raw.getKeepAlive(); }
    @Override public void setKeepAlive(boolean on) throws java.net.SocketException { raw.setKeepAlive(on); }
  }
}
