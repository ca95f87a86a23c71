/*
 * Computes a hex digest of an installed package's signing certificates. getSignatureHash looks up
 * the package's signing info, parses each signer certificate through digestCertificate and formats
 * each digest with toHexString. Failures along the way are printed and turn into an empty string
 * rather than an exception.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

public final class SignatureHelper {

    /**
     * Formats bytes as uppercase two-digit hex pairs joined by colons, e.g. {10, -1} gives 0A:FF;
     * an empty array gives an empty string.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i]);
            int len = hex.length();
            if (len == 1) {
                hex = "0".concat(hex);
            }
            // Negative bytes sign-extend to eight hex digits, e.g. -1 becomes ffffffff, so only
            // the last two are kept.
            if (len > 2) {
                hex = hex.substring(len - 2, len);
            }
            sb.append(hex.toUpperCase());
            if (i < bytes.length - 1) {
                sb.append(':');
            }
        }
        return sb.toString();
    }

    public static String digestCertificate(String algorithm, byte[] certBytes) {
        ByteArrayInputStream bais = new ByteArrayInputStream(certBytes);
        CertificateFactory cf = null;
        X509Certificate cert = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a factory the certificate stays null and the method ends with an empty string.
        if (cf != null) {
            try {
                cert = (X509Certificate) cf.generateCertificate(bais);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // 对证书进行指定算法的摘要
            MessageDigest md = MessageDigest.getInstance(algorithm);
            // An unknown algorithm name or an unparsable certificate both yield an empty string.
            return cert != null ? toHexString(md.digest(cert.getEncoded())) : "";
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSignatureHash(Context context, String algorithm, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing package was only printed, so it ends here as an empty string.
        SigningInfo si = info != null ? info.signingInfo : null;
        if (si == null) {
            return "";
        }
        // Only the current signers are read; with key rotation, past signing certificates are not
        // included.
        Signature[] signingSignatures = si.getApkContentsSigners();
        if (signingSignatures.length == 1) {
            return digestCertificate(algorithm, signingSignatures[0].toByteArray());
        }
        if (si.hasMultipleSigners()) {
            // 多签名逻辑（开关控制日志）
            if (SignatureLog.debugEnabled) {
                Log.i("AppPlatform.Shield", "has multiple signers");
            }
            int length = signingSignatures.length;
            String[] digestArr = new String[length];
            for (int i = 0; i < signingSignatures.length; i++) {
                digestArr[i] = digestCertificate(algorithm, signingSignatures[i].toByteArray());
            }
            // Sorting makes the joined result independent of signer order; e.g. digests B and A
            // join as A:B.
            Arrays.sort(digestArr);
            StringBuilder sb = new StringBuilder();
            for (int i2 = 0; i2 < length; i2++) {
                if (i2 != length - 1) {
                    sb.append(digestArr[i2]).append(":");
                } else {
                    sb.append(digestArr[i2]);
                }
            }
            return sb.toString();
        }
        // Reached when the signer count is not one and hasMultipleSigners reports false; only the
        // first signer is digested.
        return digestCertificate(algorithm, signingSignatures[0].toByteArray());
    }
}
