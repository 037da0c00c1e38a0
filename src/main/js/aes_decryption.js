
// Decrypts an OpenSSL-style salted AES value (Base64) with the given passphrase; "" when it does not decrypt.
function aesDecryption(value, passphrase) {
    try {
        return CryptoJS.AES.decrypt(value, passphrase).toString(CryptoJS.enc.Utf8);
    } catch (e) {
        return "";
    }
}
