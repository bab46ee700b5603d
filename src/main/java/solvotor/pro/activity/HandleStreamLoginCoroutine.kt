/*
 * Re-validates a saved stream login at launch. It asks the API for the users registered to this
 * device's Android ID, checks that the saved user is still listed, and compares the saved password
 * and server URL with that record. On a mismatch it rewrites the local user entry and logs in
 * again with the record's values; otherwise it logs in with the saved ones. A missing user or a
 * failed login clears the session and goes home, while a status other than "1" or any
 * non-cancellation error still continues to startDataLoad.
 */
package solvotor.pro.activity

import android.provider.Settings
import android.widget.Toast
import dagger.hilt.EntryPoints
import solvotor.pro.R
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.item.ItemUsersDB
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.DbHelperBridge
import solvotor.pro.utils.security.LogMasker
import solvotor.pro.viewmodel.LauncherConfigState
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every path except cancellation ends in either startDataLoad or a cleared session followed by
 * navigateToHome.
 */
suspend fun LauncherActivity.handleStreamLoginCoroutine(
    userName: String,
    password: String,
    success: LauncherConfigState.Success
) {
    try {
        val entryPoint = EntryPoints.get(applicationContext, DatabaseEntryPoint::class.java)
        val apiRepository = entryPoint.apiRepository()
        // A null Android ID becomes an empty string, which is still sent in the request.
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        LogMasker.maskForLog(userName)

        // Verificar se usuário existe e se as credenciais coincidem com as do servidor
        val body = helper.buildMultipartBody("get_device_user", "", "", "", androidId)
        val devResult = apiRepository.loadUsers(body)

        // Only status "1" triggers validation; any other value skips every check and loads data
        // directly.
        if (devResult.verifyStatus == "1") {
            val devUser = devResult.users.firstOrNull { it.userName == userName }
            if (devUser == null) {
                LogMasker.maskForLog(userName)
                Toast.makeText(this, "Esta conta foi removida ou desativada pelo administrador.", Toast.LENGTH_LONG).show()
                spHelper.clearSession()
                navigateToHome()
                return
            }

            // Valida password + dns_base
            val firestorePassword = devUser.userPassword
            val firestoreDns = devUser.dnsBase.replace(" ", "")
            // Both mismatch checks feed one flag, so a single re-login covers a changed password,
            // a changed URL, or both.
            var needsLogin = false

            if (firestorePassword != password) {
                LogMasker.maskForLog(userName)
                needsLogin = true
            }
            if (firestoreDns != success.serverUrlSub) {
                LogMasker.maskForLog(userName)
                needsLogin = true
            }

            if (needsLogin) {
                // Atualizar user no banco local se senha/dns mudou
                if (success.userId.isNotEmpty()) {
                    val userDB = ItemUsersDB(
                        success.userId,
                        devUser.userName,
                        devUser.userName,
                        firestorePassword,
                        firestoreDns,
                        if (devUser.userType == getString(R.string.xui_one)) getString(R.string.xui_one) else getString(R.string.xtreme_hosting)
                    )
                    DbHelperBridge.addToUserDB(this, userDB)
                }
                // Refazer login com server (firestoreDns)
                val lb = ApplicationUtil.buildCredentialsBody(devUser.userName, firestorePassword)
                val loginResult = apiRepository.loadLogin(firestoreDns, lb)
                if (loginResult.success == "1" && loginResult.user != null && loginResult.server != null) {
                    spHelper.saveLogin(loginResult.user, loginResult.server)
                    // This branch also marks the session as logged in, while the
                    // unchanged-credentials path below only saves the login.
                    spHelper.setIsLogged(true)
                    startDataLoad()
                } else {
                    Toast.makeText(this, "Sessão inválida com o servidor IPTV. Faça login novamente.", Toast.LENGTH_LONG).show()
                    spHelper.clearSession()
                    navigateToHome()
                }
                return
            }

            // Senha e DNS iguais: login normal
            val lb = ApplicationUtil.buildCredentialsBody(userName, password)
            val loginResult = apiRepository.loadLogin(success.serverUrlSub, lb)
            if (loginResult.success == "1" && loginResult.user != null && loginResult.server != null) {
                spHelper.saveLogin(loginResult.user, loginResult.server)
                startDataLoad()
            } else {
                Toast.makeText(this, "Sessão expirada. Faça login novamente.", Toast.LENGTH_LONG).show()
                spHelper.clearSession()
                navigateToHome()
            }
        } else {
            // aparelho não cadastrado ou erro do endpoint: prosseguir
            startDataLoad()
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so a cancelled coroutine stops here and does not fall into the
        // generic handler that loads data.
        throw e
    } catch (_: Exception) {
        // Falha: prosseguir mesmo assim
        startDataLoad()
    }
}
