// Stand-in for the app-platform key store and seedling helpers (common.StatusBarHelper): public keys to verify
// signed payloads with (none here) and a card description.
package common

import com.oplus.pantanal.seedling.bean.SeedlingCard
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

class PublicKeyEntry(val status: String, val key: ByteArray)

object StatusBarHelper {
    @JvmField val publicKeys = ArrayList<PublicKeyEntry>()

    fun getPublicKeys(): List<PublicKeyEntry> = publicKeys

    fun verify(key: ByteArray, verifier: Signature, signed: ByteArray, signature: ByteArray): Boolean {
        verifier.initVerify(KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(key)))
        verifier.update(signed)
        return verifier.verify(signature)
    }

    fun describeCard(card: SeedlingCard): String = "card = $card"
}
