/*
 * Lists device accounts and requests an auth token for the first one. onCreate writes every
 * account from AccountManager into the message view. The login button asks for a token of type
 * mail for the first account. TokenCallback then either starts the returned intent, when the user
 * must approve, or shows the token in the result view. Errors at each step are shown as text
 * instead of being thrown.
 */
package com.dormevo.finance.library;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SigninGoogle extends Activity {

	private AccountManager accountManager = null;

	public void showResult(String result) {
		((TextView) findViewById(ViewIds.result)).setText(result);
	}

	public void showMessage(String msg) {
		((TextView) findViewById(ViewIds.message)).setText(msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.sign_in_google);

		try {
			accountManager = AccountManager.get(this);
			Account[] accounts = accountManager.getAccounts();

			// The first line gives the count, followed by one line per account from its toString.
			String accountList = "Accounts: " + accounts.length + "\n";
			for (Account a: accounts) {
				accountList += a.toString() + "\n";
			}
			showMessage(accountList);
		} catch (Exception e) {
			showMessage(e.toString());
		}

		((Button) findViewById(ViewIds.login)).setOnClickListener(loginClickListener);
	}

	private View.OnClickListener loginClickListener =
			new View.OnClickListener() {
				public void onClick(View v) {
					try {
						Account[] accounts = accountManager.getAccounts();
						// With no accounts, the result view says so and no token is requested.
						if (accounts.length == 0) {
							showResult("No Accounts");
							return;
						}

						Account acc = accounts[0];
						// Passing a null handler makes AccountManager run TokenCallback on the
						// main thread, so it can update views and start activities directly.
						accountManager.getAuthToken(acc, "mail", false, new TokenCallback(), null);
					} catch (Exception e) {
						showResult(e.toString());
					}
				}
			};

	private class TokenCallback implements AccountManagerCallback<Bundle> {
		public void run(AccountManagerFuture<Bundle> future) {
			try {
				// getResult throws if the request was cancelled or failed, and the catch shows
				// that error.
				Bundle result = future.getResult();
				Intent intent = (Intent) result.get(AccountManager.KEY_INTENT);
				if (intent != null) { // auth window needed
					// The approval screen is started without a request code, so this class makes
					// no new request when it closes. Another tap on login does.
					startActivity(intent);
				} else {
					String token = result.getString(AccountManager.KEY_AUTHTOKEN);
					showResult("Token: " + token);
				}
			} catch (Exception e) {
				showResult(e.toString());
			}
		}
	}

}
