/*
 * Exposes balance, transaction, bank and payment-request data to the UI by delegating each call to
 * D2dRepo. It holds no state of its own beyond the repository, so every result is the LiveData or
 * Flow object the repository returns.
 */
package app.balance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagingData;

import com.d2d.driver.swagger.models.BalanceDto;
import com.d2d.driver.swagger.models.PaymentRequestDto;
import com.d2d.driver.swagger.models.TxnDto;
import com.d2d.driver.swagger.models.UserBankDto;

import repo.D2dRepo;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class BalanceViewModel extends ViewModel {
   private final D2dRepo repo;

   public BalanceViewModel(D2dRepo repo) {
      super();
      Intrinsics.checkNotNullParameter(repo, "repo");
      this.repo = repo;
   }

   public final LiveData<BalanceDto> getBalance() {
      return this.repo.getBalance();
   }

   /**
    * Paged transactions come back as a Flow of PagingData, suitable for a PagingDataAdapter such
    * as BaseDiffListAdapter.
    */
   public final Flow<PagingData<TxnDto>> getTxnFlow() {
      return this.repo.getTxnPageList();
   }

   public final LiveData<TxnDto> loadTxn(String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      return this.repo.getTxn(id);
   }

   public final LiveData<UserBankDto> getUserBank() {
      return this.repo.getBankInfo();
   }

   public final LiveData<List<PaymentRequestDto>> getPaymentRequests() {
      return this.repo.getPaymentRequests();
   }

   /**
    * Passes the amount to repo.requestPayment and returns that call's LiveData of a Boolean and
    * String pair unchanged.
    */
   public final LiveData<Pair<Boolean, String>> checkAmount(double amount) {
      return this.repo.requestPayment(amount);
   }
}
