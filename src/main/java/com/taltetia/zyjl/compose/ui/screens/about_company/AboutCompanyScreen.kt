package com.taltetia.zyjl.compose.ui.screens.about_company

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.fenledex.jj.R
import com.taltetia.zyjl.compose.global.inLoading
import com.taltetia.zyjl.compose.global.isSuccess
import com.taltetia.zyjl.compose.ui.HorizontalSpace
import com.taltetia.zyjl.compose.ui.VerticalSpace
import java.util.Calendar

@Composable
fun AboutCompanyScreen(
  controller: NavController?,
  innerPadding: PaddingValues,
  modifier: Modifier,
) {
  // hiltViewModel resolves the view model from the nearest ViewModelStoreOwner, so recompositions
  // reuse the same instance rather than creating new ones.
  val vm: AboutCompanyViewModel = hiltViewModel()
  // collectAsState with no initial value requires appDesc to be a StateFlow; reading value
  // subscribes this composable, so each new emission triggers recomposition with the new state.
  val state = vm.appDesc.collectAsState().value
  // Runs on every recomposition, not once, so it should stay a cheap lookup.
  val appVerName = vm.getAppVersionName()

  Column(
    modifier = modifier
      .fillMaxSize()
      .padding(innerPadding),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .padding(horizontal = 16.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Image(
        painter = painterResource(id = R.drawable.daohanglan_icon_fanhui),
        contentDescription = "返回",
        modifier = Modifier
          .size(24.dp)
          .clickable {
            // The safe call means a null controller, as in the preview, makes taps do nothing.
            controller?.popBackStack()
          },
      )
      // weight(1f) lets the title take all width left over after the two fixed 24dp items, and
      // TextAlign.Center centres it within that span.
      Text(
        text = "关于我们",
        modifier = Modifier.weight(1f),
        color = Color(0xff333333),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
      )
      // Mirrors the 24dp back icon on the right so the title's span is symmetric and the title
      // lands at the true centre of the bar.
      Spacer(modifier = Modifier.size(24.dp))
    }

    VerticalSpace(spaceHeight = 32.dp)
    Image(
      painter = painterResource(id = R.mipmap.icon),
      contentDescription = null,
      modifier = Modifier
        .size(88.dp)
        .align(Alignment.CenterHorizontally),
    )
    VerticalSpace(spaceHeight = 50.dp)
    // The block given to inLoading reserves a 220dp-tall box with a centred spinner, so the layout
    // below keeps a steady position while that branch is shown.
    state.inLoading {
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .height(220.dp),
        contentAlignment = Alignment.Center,
      ) {
        CircularProgressIndicator()
      }
    }
    // The block receives the loaded description and renders it as plain text with 16dp side
    // padding.
    state.isSuccess { data ->
      Text(
        text = data,
        modifier = Modifier.padding(horizontal = 16.dp),
      )
    }
    // weight(1f) gives this spacer all remaining column height, which pins everything after it to
    // the bottom of the screen.
    Spacer(modifier = modifier.weight(1f))
    Text(
      text = "《用户协议》",
      modifier = Modifier.align(Alignment.CenterHorizontally),
      style = TextStyle(
        color = Color(0xff666666),
        fontSize = 14.sp,
      ),
    )
    VerticalSpace(spaceHeight = 4.dp)
    Text(
      text = "《隐私政策》",
      modifier = Modifier.align(Alignment.CenterHorizontally),
      style = TextStyle(
        color = Color(0xff666666),
        fontSize = 14.sp,
      ),
    )
    VerticalSpace(spaceHeight = 4.dp)
    Text(
      text = "《儿童隐私政策》",
      modifier = Modifier.align(Alignment.CenterHorizontally),
      style = TextStyle(
        color = Color(0xff666666),
        fontSize = 14.sp,
      ),
    )
    VerticalSpace(spaceHeight = 8.dp)
    Row(
      modifier = Modifier.align(Alignment.CenterHorizontally),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      // Padding is applied after size, so the 30dp box draws the icon at 22dp (30 − 2 × 4).
      Image(
        painter = painterResource(id = R.mipmap.icon),
        contentDescription = "logo",
        modifier = Modifier
          .size(30.dp)
          .padding(4.dp),
      )
      HorizontalSpace(spaceWidth = 8.dp)
      Text(
        text = "作业精灵 $appVerName",
        modifier = Modifier.align(Alignment.CenterVertically),
        color = Color(0xff333333),
        fontSize = 18.sp,
      )
    }
    VerticalSpace(spaceHeight = 8.dp)
    Text(
      text = "示例工作室 ©${
        Calendar.getInstance()
          .get(Calendar.YEAR)
      }",
      modifier = Modifier.align(Alignment.CenterHorizontally),
      color = Color(0xff666666),
      fontSize = 12.sp,
    )
    VerticalSpace(spaceHeight = 16.dp)
  }
}

@Preview
@Composable
fun AboutCompanyScreenPreview() {
  // Zero absolute padding and a null controller let the screen render without navigation, and the
  // back icon does nothing.
  AboutCompanyScreen(
    controller = null,
    innerPadding = PaddingValues.Absolute(0.dp, 0.dp, 0.dp, 0.dp),
    modifier = Modifier,
  )
}
