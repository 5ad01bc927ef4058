/*
 * Copies an NrMmwCellLog record into its report entry: band name and bandwidth, PSCell PCI, SSB
 * and PDSCH beam index, BRSRP, BRSRQ and SNR, the SSB beam count and the network type, plus a
 * formatted timestamp.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.NrMmwCellLog;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data.NrMmwCellLogEntryData;

public class NrMmwCellLogExtractor extends BaseEchoLocateNr5gExtractor<NrMmwCellLog , NrMmwCellLogEntryData> {
  @Override
  @NonNull
  public DataType<NrMmwCellLog> getDataType() {
    return DataType.of(NrMmwCellLog.class);
  }

  @NonNull
  @Override
  public NrMmwCellLogEntryData translateDataToEntryData(@NonNull NrMmwCellLog data) {
    // Every value except the timestamp goes straight from getter to setter. The SSB beam count
    // getter and setter differ only in letter case.
    NrMmwCellLogEntryData nrEntryData = new NrMmwCellLogEntryData();
    nrEntryData.setNrBandName(data.getNrBandName());
    nrEntryData.setNrBandwidth(data.getNrBandwidth());
    nrEntryData.setNrPscellPci(data.getNrPscellPci());
    nrEntryData.setNumberOfSsBBeams(data.getNumberOfSsbBeams());
    nrEntryData.setPdschBeamIndex(data.getPdschBeamIndex());
    nrEntryData.setPdschBrsrp(data.getPdschBrsrp());
    nrEntryData.setPdschBrsrq(data.getPdschBrsrq());
    nrEntryData.setPdschSnr(data.getPdschSnr());
    nrEntryData.setSsbBeamIndex(data.getSsbBeamIndex());
    nrEntryData.setSsbBrsrp(data.getSsbBrsrp());
    nrEntryData.setSsbBrsrq(data.getSsbBrsrq());
    nrEntryData.setSsbSnr(data.getSsbSnr());
    nrEntryData.setNetworkType(data.getNetworkType());
    // A new utilities object is created on every call instead of being injected, so this class
    // needs no constructor and no component.
    nrEntryData.setTimestamp(new EchoLocateLteExtractorUtils().formatTimestamp(data.getTimestamp()));
    return nrEntryData;
  }
}
