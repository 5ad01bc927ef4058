/*
 * Draws a fixed panel in Jetpack Compose: a bordered card whose body comes from another lambda,
 * followed by headings, label–value rows, dividers and tappable text about discounts, the ACP,
 * speeds, policies, support and a plan identifier. Control enters through invoke, which either
 * skips the whole group when Compose reports nothing to redo or emits every element in one fixed
 * order, wrapped in optional trace events. The only state is a remembered Boolean created here and
 * handed to the card's content lambda. Tap handlers are separate singleton objects passed by
 * reference, and all text is literal, so output varies only with the theme values read through
 * TMOTheme and MaterialTheme.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerStyle
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider

import kotlin.jvm.internal.Lambda

/**
 * Composable lambda of arity two (composer plus change bits), matching Function2. As an object
 * with no fields it captures nothing, so one instance can be handed to every caller and compared
 * equal across recompositions.
 */
internal object ComposableSingletonsViewBroadbandContentKtClosure : Lambda<Unit>(2),
    Function2<Composer?, Int, Unit> {
  @Composable
  override operator fun invoke(composer: Composer?, changed: Int) {
    // Skips only when the masked change bits equal 0b0010 and the composer says skipping is
    // allowed. For example, changed = 6 gives 6 and 0b1011 = 2, so the group may be skipped;
    // changed = 3 keeps the low bit and gives 3, so the body always runs. The composer is only
    // dereferenced here when the mask matches, and the !! throws if it is null at that point.
    if (((changed and 0b1011) == 0b0010) && composer!!.skipping) {
      // Leaves everything emitted by the previous run in place, including the remembered state
      // below.
      composer.skipToGroupEnd()
    } else {
      // Trace calls cost nothing when no trace is recording; this start is paired with the
      // traceEventEnd at the bottom of the body.
      if (isTraceInProgress()) {
        traceEventStart(
            -1829751548,
            changed,
            -1,
            "com.valsaro.giffen.ui.switching.plan.ComposableSingletons${'$'}ViewBroadbandContentKt.lambda-1.<anonymous> (ViewBroadbandContent.kt:1552)"
        )
      }
      // Kept by remember at this position in the composition, so it starts as true only on first
      // entry and keeps its value across recompositions. This body never reads it; only the card
      // content receives it, so changes to it do not force this body to rerun.
      val showDiscountInfo = remember { mutableStateOf(true) }
      // Read once and used for the card's 2 dp border.
      val outlineColor: Color = TMOTheme.colors.brand.grayscale900
      // Padding comes before the fill modifiers, so the 16-step margins sit outside the card and
      // the fills size the card within what is left. Elevation, shape corner and margins all come
      // from theme spacing, so they change with the theme.
      androidx.compose.material3.Card(
          shape = RoundedCornerShape(TMOTheme.spacing.size4),
          modifier = Modifier
              .padding(
                  start = TMOTheme.spacing.size16, end = TMOTheme.spacing.size16, bottom =
                      TMOTheme.spacing.size16
              )
              .fillMaxWidth()
              .fillMaxHeight(),
          elevation = CardDefaults.cardElevation(defaultElevation = TMOTheme.spacing.size12),
          colors = CardDefaults.cardColors(
              containerColor = MaterialTheme.colorScheme.background
          ),
          border = BorderStroke(2.dp, outlineColor),
          content = ComposableSingletonsViewBroadbandContentKtClosure1x1(showDiscountInfo)
      )
      // Emitted after the card as a sibling; where it lands depends on the layout that hosts this
      // lambda. Its bottom padding (5 dp) is tighter than its top (15 dp), pulling the next
      // heading closer.
      HorizontalDivider(
          Modifier
              .fillMaxWidth()
              .padding(
                  start = 15.dp,
                  top = 15.dp,
                  end = 15.dp,
                  bottom = 5.dp
              ),
          MaterialTheme.colorScheme.primary,
          0.5.dp
      )
      // Section heading; the following ClickableText omits top padding beyond size4 so the two
      // read as one block.
      Text(
          text = "Discounts & Bundles",
          modifier = Modifier.padding(
              start = TMOTheme.spacing.size16,
              top = TMOTheme.spacing.size16,
              end = TMOTheme.spacing.size16
          ),
          textAlign = TextAlign.Start,
          style = TMOTheme.types.bodyMdSemibold,
      )
      // ClickableText passes the tapped character offset to its handler, and this string carries
      // no annotations, so the handler can only tell the underlined part by offset. Here "There
      // may be additional" is 23 characters and " billing discounts" is 18, so the underlined span
      // covers offsets 23 to 40.
      ClickableText(
          text = buildAnnotatedString {
            // Every span sets 12 sp and the same grey explicitly, so only weight and underline
            // differ between segments.
            withStyle(
                style = SpanStyle(
                    fontSize = 12.sp,
                    color = TMOTheme.colors.brand.grayscale900,
                    fontWeight = FontWeight.Normal
                )
            ) {
              append("There may be additional")
            }
            withStyle(
                style = SpanStyle(
                    fontSize = 12.sp,
                    color = TMOTheme.colors.brand.grayscale900,
                    textDecoration = TextDecoration.Underline
                )
            ) {
              // The leading space in this and the next segment keeps words apart across span
              // boundaries; dropping it would join them.
              append(" billing discounts")
            }
            withStyle(
                style = SpanStyle(
                    fontSize = 12.sp,
                    color = TMOTheme.colors.brand.grayscale900,
                    fontWeight = FontWeight.Normal
                )
            ) {
              append(" available")
            }
          },
          modifier = Modifier.padding(
              start = TMOTheme.spacing.size16,
              top = TMOTheme.spacing.size4,
              end = TMOTheme.spacing.size16,
              bottom = TMOTheme.spacing.size16
          ),
          onClick = ComposableSingletonsViewBroadbandContentKtClosure1x3
      )
      // Divider style comes from the design system; the same call shape repeats between every
      // section below.
      TMODivider(
          Modifier
              .fillMaxWidth()
              .padding(
                  start = TMOTheme.spacing.size16,
                  end = TMOTheme.spacing.size16
              ),
          TMODividerStyle.STRONG
      )
      Text(
          text = "Affordable Connectivity Program (ACP)",
          modifier = Modifier.padding(
              start = TMOTheme.spacing.size16,
              top = TMOTheme.spacing.size16,
              end = TMOTheme.spacing.size16
          ),
          textAlign = TextAlign.Start,
          style = TMOTheme.types.bodyMdSemibold,
      )
      // Same three-span pattern as the discount text: "The" is 3 characters and " Affordable
      // Connectivity Program" is 32, so the underlined span covers offsets 3 to 34.
      ClickableText(
          text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    fontSize = 12.sp,
                    color = TMOTheme.colors.brand.grayscale900,
                    fontWeight = FontWeight.Normal
                )
            ) {
              append("The")
            }
            withStyle(
                style = SpanStyle(
                    fontSize = 12.sp,
                    color = TMOTheme.colors.brand.grayscale900,
                    textDecoration = TextDecoration.Underline
                )
            ) {
              append(" Affordable Connectivity Program")
            }
            withStyle(
                style = SpanStyle(
                    fontSize = 12.sp,
                    color = TMOTheme.colors.brand.grayscale900,
                    fontWeight = FontWeight.Normal
                )
            ) {
              append(" (ACP) is a government program to help lower the monthly cost of internet service. Visit the ACP website to learn more about the ACP, including to find out whether you qualify.")
            }
          },
          modifier = Modifier.padding(
              start = TMOTheme.spacing.size16,
              end = TMOTheme.spacing.size16,
              bottom = TMOTheme.spacing.size16
          ),
          onClick = ComposableSingletonsViewBroadbandContentKtClosure1x5
      )
      // SpaceBetween with fillMaxWidth pushes the label to the start and the value to the end of
      // the row.
      androidx.compose.foundation.layout.Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.SpaceBetween,
          modifier = Modifier
              .fillMaxWidth()
              .padding(
                  start = TMOTheme.spacing.size16,
                  top = TMOTheme.spacing.size4,
                  end = TMOTheme.spacing.size16
              )
      ) {
        Text(
            text = "Participates in the ACP",
            modifier = Modifier.then(Modifier),
            textAlign = TextAlign.Start,
            style = TMOTheme.types.bodySmRegular,
        )
        // The value is a literal, so this row shows the same answer on every run.
        Text(text = "No",
            modifier = Modifier.then(Modifier),
            style = TMOTheme.types.bodySmSemibold
        )
      }
      TMODivider(
          Modifier
              .fillMaxWidth()
              .padding(
                  start = TMOTheme.spacing.size16,
                  top = TMOTheme.spacing.size16,
                  end = TMOTheme.spacing.size16
              ),
          TMODividerStyle.STRONG
      )
      Text(
          text = "Speeds Provided with Plan",
          modifier = Modifier.padding(
              start = TMOTheme.spacing.size16,
              top = TMOTheme.spacing.size16,
              end = TMOTheme.spacing.size16
          ),
          textAlign = TextAlign.Start,
          style = TMOTheme.types.bodyMdSemibold,
      )
      TMODivider(
          Modifier
              .fillMaxWidth()
              .padding(
                  start = TMOTheme.spacing.size16,
                  top = TMOTheme.spacing.size16,
                  end = TMOTheme.spacing.size16,
                  bottom = TMOTheme.spacing.size4
              ),
          TMODividerStyle.STRONG
      )
      // The two texts carry their own padding instead of the row, so the label has no end gap and
      // the value keeps size16 at the end.
      androidx.compose.foundation.layout.Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.SpaceBetween,
          modifier = Modifier
              .fillMaxWidth()
              .then(
                  Modifier
              )
      ) {
        Text(
            text = "Data Included with Monthly Price", modifier =
            Modifier.padding(
                start = TMOTheme.spacing.size16,
                top = 10.dp,
                end = 0.dp,
                bottom = 5.dp
            ),
            textAlign = TextAlign.Start,
            style = TMOTheme.types.bodySmRegular,
        )
        Text(
            text = "Unlimited", modifier =
            Modifier.padding(
                start = TMOTheme.spacing.size16,
                top = 10.dp,
                end = TMOTheme.spacing.size16,
                bottom = 5.dp
            ),
            style = TMOTheme.types.bodySmSemibold
        )
      }
      TMODivider(
          Modifier
              .fillMaxWidth()
              .padding(
                  start = TMOTheme.spacing.size16,
                  top = TMOTheme.spacing.size16,
                  end = TMOTheme.spacing.size16,
                  bottom = TMOTheme.spacing.size4
              ),
          TMODividerStyle.STRONG
      )
      // Underline is added through textDecoration on top of the bodyXsSemibold style.
      Text(
          text = "Network Management Policy", modifier =
          Modifier.padding(
              start = TMOTheme.spacing.size16,
              top = 10.dp,
              end = 0.dp,
              bottom = 4.dp
          ),
          textAlign = TextAlign.Start,
          style = TMOTheme.types.bodyXsSemibold,
          textDecoration = TextDecoration.Underline
      )
      Text(
          text = "Privacy Policy", modifier =
          Modifier.padding(
              start = TMOTheme.spacing.size16,
              top = 10.dp,
              end = 0.dp,
              bottom = 4.dp
          ),
          textAlign = TextAlign.Start,
          style = TMOTheme.types.bodyXsSemibold,
          textDecoration = TextDecoration.Underline
      )
      TMODivider(
          Modifier
              .fillMaxWidth()
              .padding(
                  start = TMOTheme.spacing.size16,
                  top = TMOTheme.spacing.size16,
                  end = TMOTheme.spacing.size16
              ),
          TMODividerStyle.STRONG
      )
      Text(
          text = "Customer Support", modifier =
          Modifier.padding(
              start = TMOTheme.spacing.size16,
              top = TMOTheme.spacing.size16,
              end = 0.dp,
              bottom = 4.dp
          ),
          textAlign = TextAlign.Start,
          style = TMOTheme.types.bodyMdSemibold,
      )
      Text(
          text = "Contact Us", modifier =
          Modifier.padding(
              start = TMOTheme.spacing.size16,
              top = 10.dp,
              end = 0.dp,
              bottom = 4.dp
          ),
          textAlign = TextAlign.Start,
          style = TMOTheme.types.bodyXsSemibold,
          textDecoration = TextDecoration.Underline
      )
      Text(
          text = "From your Acme Wireless phone: 611",
          modifier = Modifier.padding(
              start = TMOTheme.spacing.size16,
              top = TMOTheme.spacing.size12,
              end = TMOTheme.spacing.size16
          ),
          textAlign = TextAlign.Start,
          style = TMOTheme.types.bodySmRegular,
      )
      // wrapContentSize makes the row only as wide as its children, so SpaceBetween has no spare
      // width to spread and the two texts sit side by side; the trailing space in "Call: "
      // separates them.
      androidx.compose.foundation.layout.Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.SpaceBetween,
          modifier = Modifier
              .wrapContentSize()
              .padding(horizontal = TMOTheme.spacing.size16)
      ) {
        Text(
            text = "Call: ",
            modifier = Modifier.then(Modifier),
            textAlign = TextAlign.Start,
            style = TMOTheme.types.bodySmRegular,
        )
        // Uses an underlined style variant from the theme rather than a textDecoration argument.
        Text(
            text = "1-800-555-0100",
            modifier = Modifier.then(Modifier),
            textAlign = TextAlign.Start,
            style = TMOTheme.types.bodySmUnderlinedRegular,
        )
      }
      TMODivider(
          Modifier
              .fillMaxWidth()
              .padding(
                  start = TMOTheme.spacing.size16,
                  top = TMOTheme.spacing.size16,
                  end = TMOTheme.spacing.size16
              ),
          TMODividerStyle.STRONG
      )
      // The second span sets normal weight as well as underline, so both spans share one weight;
      // its leading space separates it from the sentence before.
      ClickableText(
          text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    fontSize = 12.sp,
                    color = TMOTheme.colors.brand.grayscale900,
                    fontWeight = FontWeight.Normal
                )
            ) {
              append("Learn more about the terms used on this label by visiting the Federal Communications Commission\u2019s Consumer Resource Center.")
            }
            withStyle(
                style = SpanStyle(
                    fontSize = 12.sp,
                    color = TMOTheme.colors.brand.grayscale900,
                    fontWeight = FontWeight.Normal,
                    textDecoration = TextDecoration.Underline
                )
            ) {
              append(" fcc.gov/consumer")
            }
          },
          modifier = Modifier.padding(
              start = TMOTheme.spacing.size16,
              top = TMOTheme.spacing.size16,
              end = TMOTheme.spacing.size16
          ),
          onClick = ComposableSingletonsViewBroadbandContentKtClosure1x10
      )
      // Label and value are two Text calls: the label has no bottom padding and the value none at
      // the top, so they stack tightly, and the value's bottom padding closes the panel.
      Text(
          text = "Unique plan identifier",
          modifier = Modifier.padding(
              start = TMOTheme.spacing.size16,
              top = TMOTheme.spacing.size16,
              end = TMOTheme.spacing.size16
          ),
          textAlign = TextAlign.Start,
          style = TMOTheme.types.bodySmSemibold,
      )
      Text(
          text = "12334567890123",
          modifier = Modifier.padding(
              start = TMOTheme.spacing.size16,
              end = TMOTheme.spacing.size16,
              bottom = TMOTheme.spacing.size16
          ),
          textAlign = TextAlign.Start,
          style = TMOTheme.types.bodySmRegular,
      )
      // Closes the trace section opened at the start of the body; it sits inside the else branch
      // so a skipped group emits neither event.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
